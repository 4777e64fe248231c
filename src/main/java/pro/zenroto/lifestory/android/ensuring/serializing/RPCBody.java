/*
 * One message that can be a request or a response. A null method marks a response, and a non-null
 * error marks a failed one.
 */
package pro.zenroto.lifestory.android.ensuring.serializing;

import com.google.gson.Gson;

import pro.zenroto.lifestory.android.network.ServerError;

public class RPCBody extends RPCRequest {
	public ServerError  error;
	public Object       result;

	public RPCBody(String method) {
		super(method);
	}

	public boolean isResponse() {
		return method == null;
	}

	public boolean isError() {
		return error != null;
	}

	/**
	 * Converts the loosely parsed result, for example a map, into clazz by writing it back to JSON
	 * and reading it again with the given Gson.
	 */
	public <T> T getResultAs(Class<T> clazz, Gson gson) {
		return gson.fromJson(gson.toJson(this.result), clazz);
	}

	public <T> T getParamsAs(Class<T> clazz, Gson gson) {
		return gson.fromJson(gson.toJson(this.params), clazz);
	}
}
