/*
 * Groups configuration data into one BaseResponse subtype: string option lists, string-keyed maps,
 * ModelCard layouts, and a list of named entries that each carry town names.
 */
package com.model.main.entities;

import java.util.List;
import java.util.Map;

import me.syrabex.data.BaseResponse;

public class CitysConfig extends BaseResponse {
    public List<String> modellabeltypes;
    public List<String> modellabelstyle;
    public List<CitysConfigItem> citys;
    public List<String> imnotices;
    public List<String> memotypes;
    public List<String> depositPercent;
    public List<String> noticeMoney;
    public Map<String, String> noticetypeprices ;
    public List<Map<String,List<String >>> noticetypes;
    public List<String> busiensslabeltypes;
    public Long anchor;
    public String officalPhone;
    public List<String> paybanks;
    public List <String> banks;
    public List<String> banksIcon;
    public Map<String,Long>  labeltypecolors;
    public List<ModelCard> modelcards;
    public String model_home_url;

    /**
     * This is a non-static inner class, so each instance is tied to an enclosing CitysConfig and
     * must be created through one, as in config.new CitysConfigItem().
     */
    public class CitysConfigItem extends BaseResponse{
        public String name;
        public List<String> towns;
    }
}
