package com.sollador.squad.Response;

/**
 * One entry of a search reply (SearchingResponse); no field of it is read yet.
 */
public class SearchKeyword {
}
