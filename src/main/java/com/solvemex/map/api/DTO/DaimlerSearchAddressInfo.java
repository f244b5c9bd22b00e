/*
 * Extends the address record with POI search data: a type code, a snippet, a sub-POI title and a
 * nested list of sub-POIs of the same type, filled by AddressInfoCopyUtils from AMap search
 * results.
 */
package com.solvemex.map.api.DTO;

import java.util.List;

public class DaimlerSearchAddressInfo extends DaimlerAddressInfo {

    private String typeCode;
    private String Snippet;
    /**
     * Null when the source POI had no sub-POIs. Each element takes its origin city and district
     * codes from the parent POI.
     */
    private List<DaimlerSearchAddressInfo> subPois;
    private String subPoiTitle;

    public String getSnippet() {
        return Snippet;
    }

    public String getSubPoiTitle() {
        return subPoiTitle;
    }

    public List<DaimlerSearchAddressInfo> getSubPois() {
        return subPois;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setSnippet(String snippet) {
        Snippet = snippet;
    }

    public void setSubPoiTitle(String subPoiTitle) {
        this.subPoiTitle = subPoiTitle;
    }

    public void setSubPois(List<DaimlerSearchAddressInfo> subPois) {
        this.subPois = subPois;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
