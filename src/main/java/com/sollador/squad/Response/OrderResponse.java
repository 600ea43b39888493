/*
 * Reply with only the shared success and message fields and no payload.
 */
package com.sollador.squad.Response;

public class OrderResponse extends BaseResponse {
}
