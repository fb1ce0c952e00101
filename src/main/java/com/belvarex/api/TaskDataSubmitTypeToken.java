/*
 * TypeToken giving String, the response type of TaskDataSubmitRequest.
 */
package com.belvarex.api;

import com.google.gson.reflect.TypeToken;

class TaskDataSubmitTypeToken extends TypeToken<String> {
	final TaskDataSubmitRequest outer;
	TaskDataSubmitTypeToken (TaskDataSubmitRequest outer){
		this.outer = outer;
	}
}
