/*
 * Reply shapes for the pet list: a status, a page of named and typed pets, and a total. Both
 * result and list may be null.
 */
package com.data.model

class PetData(val name: String, val type: Int, val desc: String?)

class Result2(val page: Int, val list: List<PetData>?, val total: Int)

/** The pet API's answer; status 0 is OK. */
class PetListResponse(val status: Int, val result: Result2?)
