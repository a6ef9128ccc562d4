/*
 * Empty BaseResponse subclass, inheriting only its Gson conversion helpers.
 */
package me.syrabex.data;

public class BaseData extends BaseResponse {
}
