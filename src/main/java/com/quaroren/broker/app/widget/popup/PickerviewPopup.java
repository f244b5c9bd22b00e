/*
 * Shows a bottom sheet for picking a time today from three wheels: a one-entry day wheel, an hour
 * wheel starting with "现在", and a ten-minute wheel joined to the hour wheel so its list follows
 * the chosen hour. Listeners copy the chosen labels into two fields, and confirm turns them into a
 * string posted under "select_timer_success" before dismissing. Hour labels and minute lists are
 * rebuilt from the clock on each call.
 */
package com.quaroren.broker.app.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.solvemex.driver_common.utils.TimeUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.wx.wheelview.widget.WheelView;
import com.quaroren.broker.app.widget.LayoutIds;
import com.quaroren.broker.app.widget.ViewIds;

import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PickerviewPopup extends BottomPopupView {

    /**
     * Defaults until a listener fires; "现在" matches the hour wheel's first entry.
     */
    String selectedHour = "现在";
    String selectedMinute = "00";

    /**
     * Multiples of ten from minute up to 59, zero-padded and suffixed with "分": 23 gives 30分, 40分,
     * 50分; 0 gives 00分 to 50分; 51 gives an empty list.
     */
    private List<String> buildMinuteList(int minute){
        List<String> list = new ArrayList<>();
        for (int i = minute; i < 60 ; i++) {
            if((i % 10) == 0)
                list.add((i < 10 ? "0" + i : i)+ "分");
        }

        return list;
    }


    public PickerviewPopup(Context context) {
        super(context);
    }

    /**
     * Back press and outside taps are disabled, so only cancel or confirm closes the sheet.
     */
    public static void showPicker(Context context){
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.dismissOnBackPressed(Boolean.FALSE);
        builder.dismissOnTouchOutside(Boolean.FALSE);

        BasePopupView popupView = new PickerviewPopup(context);
        builder.asCustom(popupView);
        popupView.show();
    }

    @Override
    protected int getImplLayoutId() {
        return LayoutIds.popup;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        findViewById(ViewIds.cancel).setOnClickListener(view -> {
            onCancelClick(view);
        });

        findViewById(ViewIds.confirm).setOnClickListener(view -> {
            onConfirmClick(view);
        });

        WheelView dayWheelView =  findViewById(ViewIds.dayWheel);
        WheelView hourWheelView = findViewById(ViewIds.hourWheel);
        WheelView minuteWheel = findViewById(ViewIds.minuteWheel);


        dayWheelView.setWheelAdapter(new PickerWheelAdapter(getContext()));
        // Holds only today's label; onConfirmClick reads the date from the clock, not from this
        // wheel.
        dayWheelView.setWheelData(getList());  // 数据集合
        dayWheelView.setWheelSize(5);
        dayWheelView.setSkin(WheelView.Skin.Holo);
        dayWheelView.setStyle(createStyle());

        dayWheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String o) {
            }

        });


        hourWheelView.setWheelAdapter(new PickerWheelAdapter(getContext()));
        // Starts with "现在", then each hour from the current one to 23. At 21:xx this gives 现在,
        // 21点, 22点, 23点; the current hour is skipped once no ten-minute slot remains in it.
        hourWheelView.setWheelData(getListHour());  // 数据集合
        hourWheelView.setWheelSize(5);
        hourWheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String o) {
                PickerviewPopup.this.selectedHour = o;
            }
        });
        hourWheelView.setSkin(WheelView.Skin.Holo);
        hourWheelView.setStyle(createStyle());


        minuteWheel.setWheelAdapter(new PickerWheelAdapter(getContext())); // 文本数据源
        // Seeds the minutes from the map entry for the selected hour label; "现在" maps to a single
        // empty row.
        minuteWheel.setWheelData(getHashMap().get(getListHour().get(hourWheelView.getSelection())));  // 数据集合
        minuteWheel.setWheelSize(5);
        minuteWheel.setSkin(WheelView.Skin.Holo);
        minuteWheel.setStyle(createStyle());
        minuteWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String o) {
                PickerviewPopup.this.selectedMinute = o;
            }
        });

        // Once joined, selecting an hour swaps in the map list stored under that label, so every
        // hour entry needs a key in the map.
        hourWheelView.join(minuteWheel);
        hourWheelView.joinDatas(getHashMap());
    }

    /**
     * At 21:23 this maps 21点 to 30分, 40分, 50分 and later hours to 00分 to 50分; at 21:55 the hour
     * list already starts at 22点, the size check fails and 22点 gets the full list.
     */
    private HashMap<String, List<String>> getHashMap(){
        HashMap<String, List<String>> map = new HashMap<>();

        for (int i = 0; i < getListHour().size(); i++) {
            if(i == 0){
                List<String> list = new ArrayList<>();
                list.add("");
                map.put("现在", list);
            }else if(i == 1 && buildMinuteList(TimeUtils.currentMinute()).size() > 0){
                map.put(getListHour().get(i), buildMinuteList(TimeUtils.currentMinute()));
            }else{
                map.put(getListHour().get(i), buildMinuteList(0));
            }
        }

        return map;
    }

    private List<String> getList(){
        List<String> list = new ArrayList<>();
        list.add(TimeUtils.formatDate(new Date(), "MM月dd日") + " 今天");
        return list;
    }

    private List<String> getListHour(){
        List<String> list = new ArrayList<>();

        list.add("现在");
        // At 23:52 startHour becomes 24, so the loop adds nothing and only "现在" remains.
        int startHour = TimeUtils.currentHour();
        if(buildMinuteList(TimeUtils.currentMinute()).isEmpty())
            startHour++;
        for (int i = startHour; i < 24; i++) {
            list.add((i < 10 ? "0" + i : i) + "点");
        }

        return list;
    }

    private WheelView.WheelViewStyle createStyle(){
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.parseColor("#4C4948");
        style.textColor = Color.parseColor("#999999");
        style.holoBorderColor = Color.parseColor("#e6e6e6");

        return style;
    }

    /**
     * "现在" is posted as is; otherwise 14点 and 30分 give today's "MM-dd" plus "14:30", with minutes
     * falling back to "00" if the minute wheel never reported a choice.
     */
    private void onConfirmClick(View view){
        String result;
        if(selectedHour.equals("现在")){
            result = selectedHour;
        }else{
            result = TimeUtils.formatDate(new Date(), "MM-dd") + " "
                    + selectedHour.replace("点", "") + ":"
                    + selectedMinute.replace("分", "");
        }

        // Posted before dismissing, for observers of this LiveEventBus key.
        LiveEventBus.get("select_timer_success").post(result);
        dismiss();
    }

    private void onCancelClick(View view){
        dismiss();
    }

}
