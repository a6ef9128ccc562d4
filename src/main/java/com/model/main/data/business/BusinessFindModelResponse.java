/*
 * Adds nothing to FindModelResponse, so its shape is fully defined by that parent.
 */
package com.model.main.data.business;

import com.model.main.data.model.FindModelResponse;

public class BusinessFindModelResponse extends FindModelResponse {
}
