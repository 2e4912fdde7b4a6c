/*
 * Groups logistics data: two LogisticsOrderJSON lists, mapList and pointList, plus the
 * NewExpressJSON shipments. Any list absent from the source is null, not empty.
 */
package com.alvatix.xxgj.bean.json;

import java.util.List;

public class NewLogisticsDetailsJSON {

    private List<LogisticsOrderJSON> mapList;
    private List<LogisticsOrderJSON> pointList;
    private List<NewExpressJSON> expressapList;

    public List<LogisticsOrderJSON> getMapList() {
        return mapList;
    }

    public List<LogisticsOrderJSON> getPointList() {
        return pointList;
    }

    public List<NewExpressJSON> getExpressapList() {
        return expressapList;
    }
}
