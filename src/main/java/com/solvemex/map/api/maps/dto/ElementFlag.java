/*
 * Identifies an animated map element by its number and image URL, and carries a mutable animating
 * flag that equals ignores.
 */
package com.solvemex.map.api.maps.dto;

/**
 * 地图动画相关类<br/>
 */
public class ElementFlag {
    private String elementImgUrl;
    private String elementNo;
    private boolean isAnimating;

    public ElementFlag() {

    }

    public ElementFlag(String elementNo) {
        this.elementNo = elementNo;
    }

    public ElementFlag(String elementNo, String elementImgUrl) {
        this.elementNo = elementNo;
        this.elementImgUrl = elementImgUrl;
    }

    /**
     * Two flags match when the element number is non-null and equal and the image URLs are both
     * null or equal; for example ("A", null) equals ("A", null), but ("A", "u") does not equal
     * ("A", null), and a flag with a null number equals only itself.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof ElementFlag) {
            ElementFlag other = (ElementFlag) o;
            if (getElementNo() == null ||
                    !getElementNo().equals(other.getElementNo())) {
                return false;
            }
            if ((getElementImgUrl() == other.getElementImgUrl() ||
                    getElementImgUrl() != null && getElementImgUrl().equals(other.getElementImgUrl()))) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public String getElementImgUrl() {
        return elementImgUrl;
    }

    public String getElementNo() {
        return elementNo;
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    public void setAnimating(boolean animating) {
        isAnimating = animating;
    }

    public void setElementImgUrl(String elementImgUrl) {
        this.elementImgUrl = elementImgUrl;
    }

    public void setElementNo(String elementNo) {
        this.elementNo = elementNo;
    }
}
