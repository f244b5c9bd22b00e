/*
 * Carries a reply from a GPS interface as three values: a data string, an error string and an
 * integer result. It can turn those values back into a JSON object string.
 */
package com.solvemex.driver_common.DTO;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gps接口返回数据
 */
public class GWResoult implements Serializable {

    private String data;
    private String error;
    private int result;

    public String getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public int getResult() {
        return result;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Builds a JSON string with the keys data, error and result. If put throws JSONException, the
     * trace is printed and null is returned, so callers must handle a null return. With org.json,
     * putting a null value leaves that key out. For example, data "x", error null and result 1
     * give {"data":"x","result":1}.
     */
    public String toJson(){
        String str = null;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("data",data);
            jsonObject.put("error",error);
            jsonObject.put("result",result);

            str = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return str;
    }
}
