/*
 * Lists three epidemic-prevention document types, each with a fixed state from 1 to 3 and a
 * Chinese label: vaccination proof, nucleic-acid test proof and an epidemic-prevention trip
 * report.
 */
package com.solvemex.driver.mine.enum_;

public enum EpidemicPreventionTypeEnum {

    TYPE_VACCINE(1, "疫苗接种证明"),
    TYPE_NUCLEIC_ACID(2, "核酸检测证明"),
    TYPE_EPIDEMIC_PREVENTION(3, "防疫出车填报");

    private final int state;
    private final String value;

    EpidemicPreventionTypeEnum(int state, String value) {
        this.state = state;
        this.value = value;
    }

    public final int getState() {
        return state;
    }

    public final String getValue() {
        return value;
    }

}
