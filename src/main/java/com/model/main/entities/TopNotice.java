/*
 * Holds one placed notice with its placement fields and a subset of Notice's display fields.
 * Unlike the other entities here, it extends no class and is not Serializable.
 */
package com.model.main.entities;

public class TopNotice {
    public Long ID;
    public Long UserRef;

    public CommonDef.TopCategory Category;
    /**
     * The placement state is named TopState because a second field named State already holds the
     * CommonDef.NoticeState.
     */
    public CommonDef.TopState TopState;
    public Long CreateTime;
    public Long NoticeID;

    public CommonDef.ClientType ClientType;

    public Long StartTime;
    public Long EndTime;
    public Integer Index;

    public Integer Star1;
    public Integer Star2;
    public Integer Star3;
    public Integer Star4;
    public Integer Star5;

    public Float NStar; //平均

    public Double Latitude;
    public Double Longitude;
    public String Address;
    public CommonDef.NoticeState State;

    public String Type;
    public String Title;
    public String Content;
    public String WorkPlace;
    public String Country;
    public String Province;
    public String City;
    public String Town;

    public String SubType;
}
