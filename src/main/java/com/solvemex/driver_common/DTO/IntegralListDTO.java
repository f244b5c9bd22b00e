/*
 * Wraps one list of fence vertices, so that a rule in IntegralDTO can hold several such lists to
 * match its nested points arrays.
 */
package com.solvemex.driver_common.DTO;

import java.util.List;

public class IntegralListDTO implements java.io.Serializable {
    private List<IntegralDTO.DynamicRulesBean.RulePointsBean> points;

    public List<IntegralDTO.DynamicRulesBean.RulePointsBean> getPoints() {
        return points;
    }

    public void setPoints(List<IntegralDTO.DynamicRulesBean.RulePointsBean> points) {
        this.points = points;
    }
}
