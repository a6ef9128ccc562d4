/*
 * Adds no members, so it serializes with only the fields inherited from FindModelRequest.
 */
package com.model.main.data.business;

import com.model.main.data.model.FindModelRequest;

public class BusinessFindModelRequest extends FindModelRequest {
}
