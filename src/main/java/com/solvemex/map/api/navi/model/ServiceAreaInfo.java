/*
 * Immutable service-area record holding a remaining distance, a type code and a name, with a copy
 * constructor.
 */
package com.solvemex.map.api.navi.model;

public class ServiceAreaInfo {
    private int remainDist;
    private int type;
    private String name;

    public ServiceAreaInfo(int remainDist, int type, String name) {
        this.remainDist = remainDist;
        this.type = type;
        this.name = name;
    }

    /**
     * Copies all three fields; the shared name String cannot change, so the copy is independent of
     * the source.
     */
    public ServiceAreaInfo(ServiceAreaInfo info) {
        remainDist = info.remainDist;
        type = info.type;
        name = info.name;
    }

    public String getName() {
        return name;
    }

    public int getRemainDist() {
        return remainDist;
    }

    public int getType() {
        return type;
    }
}
