/*
 * Holds one exchange item's id, name, spec text, image and point cost; all are fixed by the
 * constructor and exposed only through getters, with no setters.
 */
package com.alvatix.xxgj.bean.bean;

public class ExchangeTransData {
    private Integer id;
    private String name;
    private String itemSpec;
    private String img;
    /**
     * Boxed, so a null point cost is stored and returned as null.
     */
    private Integer needPoint;

    public ExchangeTransData(Integer id, String name, String itemSpec, String img, Integer needPoint) {
        this.id = id;
        this.name = name;
        this.itemSpec = itemSpec;
        this.img = img;
        this.needPoint = needPoint;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getItemSpec() {
        return itemSpec;
    }

    public String getImg() {
        return img;
    }

    public Integer getNeedPoint() {
        return needPoint;
    }
}
