package com.solvemex.driver_common.DTO;

/**
 * One button of the order tool bar: operation id, label, icon drawable and label colour.
 */
public class OperationViewBean {
    private int id;
    private String name;
    private int imageId;
    private int colorRes;

    public OperationViewBean(int id, String name, int imageId, int colorRes) {
        this.id = id;
        this.name = name;
        this.imageId = imageId;
        this.colorRes = colorRes;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getImageId() {
        return imageId;
    }

    public int getColorRes() {
        return colorRes;
    }
}
