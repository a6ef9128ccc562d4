/*
 * Holds a company's registration and address details as public, nullable fields, with a Long
 * UserID next to the Long CompanyID.
 */
package com.model.main.entities;

import me.syrabex.data.BaseResponse;

public class CompanyInfo extends BaseResponse {
    public Long CompanyID;
    public Long UserID;
    public String Country;
    public String Province;
    public String City;
    public String Town;
    public String Address;
    public String InstitutionCode;
    public String LicenseCode;
    public String CompanyName;
    public String Introduction;
    public String LicenseUrl;
    public Long CreateTime;
}
