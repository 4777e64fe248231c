/*
 * Runtime exception that carries either a server error or a wrapped throwable. getMessage prefers
 * the server error's text.
 */
package pro.zenroto.lifestory.android.ensuring.serializing;

import pro.zenroto.lifestory.android.network.ServerError;

public class RPCGeneratedError extends RuntimeException {
	public final ServerError error;

	public RPCGeneratedError(ServerError error) {
		this.error = error;
	}

	public RPCGeneratedError(Throwable throwable) {
		super(throwable);
		// A null error marks the wrapped-cause case, in which getMessage falls back to the cause's
		// message.
		this.error = null;
	}

	@Override
	public String getMessage() {
		if (error != null)
			return "Server error: " + error.error;
		return super.getMessage();
	}
}
