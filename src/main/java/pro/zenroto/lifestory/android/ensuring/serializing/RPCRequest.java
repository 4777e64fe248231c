/*
 * A JSON-RPC 2.0 request whose id comes from a counter shared by the whole process.
 */
package pro.zenroto.lifestory.android.ensuring.serializing;

import java.util.concurrent.atomic.AtomicLong;

/**
 * JSON-RPC 2.0 request. Each one made here gets the next id, starting at 1, so it never equals
 * the 0 that a parsed notification (which has no id) holds.
 */
public class RPCRequest {

	/**
	 * Static and atomic, so requests made on different threads never get the same id.
	 */
	private static final AtomicLong lastId = new AtomicLong();

	public final String jsonrpc = "2.0";
	public long         id;
	public String       method;
	/**
	 * Typed as Object; RPC fills it with a name-to-argument map.
	 */
	public Object       params;

	public RPCRequest(String method) {
		this.method = method;
		this.id = lastId.incrementAndGet();
	}
}
