/*
 * Turns interface calls into traffic on one shared WebSocketHelper by way of dynamic proxies.
 * create maps each call to an RPCRequest handed to invoke, and createInbox maps each call to a
 * subscription through observeType. Both go through proxy, which routes every interface method to
 * a Call, and resultClass, which reads the expected result type from the method's generic return
 * type.
 */
package pro.zenroto.lifestory.android.ensuring;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import pro.zenroto.lifestory.android.ensuring.serializing.Parameter;
import pro.zenroto.lifestory.android.ensuring.serializing.RPCRequest;

/**
 * Implements interfaces of Observable-returning methods over the web socket's JSON-RPC.
 */
public class RPC {

	private final WebSocketHelper webSocket;

	public RPC(WebSocketHelper webSocket) {
		this.webSocket = webSocket;
	}

	/**
	 * Each call sends a request named after the method, its arguments as params named by
	 * {@link Parameter}, and emits the response's result as the Observable's type.
	 */
	public <T> T create(Class<T> api) {
		return proxy(api, new Call() {
			@Override
			public Object call(Method method, Object[] args) {
				RPCRequest request = new RPCRequest(method.getName());
				// A LinkedHashMap keeps the params in declaration order when they are serialized.
				Map<String, Object> params = new LinkedHashMap<>();
				Annotation[][] annotations = method.getParameterAnnotations();
				for (int i = 0; i < annotations.length; i++) {
					for (Annotation annotation : annotations[i]) {
						// Arguments without a Parameter annotation are left out; if two parameters
						// share a name, the later argument wins.
						if (annotation instanceof Parameter)
							params.put(((Parameter) annotation).value(), args[i]);
					}
				}
				request.params = params;
				return webSocket.invoke(request, resultClass(method));
			}
		});
	}

	/**
	 * Each method observes the server's notifications of its own name.
	 */
	public <T> T createInbox(Class<T> events) {
		return proxy(events, new Call() {
			@Override
			public Object call(Method method, Object[] args) {
				// Arguments are ignored: only the method name and its result type are used.
				return webSocket.observeType(method.getName(), resultClass(method));
			}
		});
	}

	/**
	 * The per-call behaviour that proxy delegates to, so create and createInbox share one
	 * InvocationHandler shape.
	 */
	private interface Call {
		Object call(Method method, Object[] args);
	}

	@SuppressWarnings("unchecked")
	private <T> T proxy(Class<T> type, final Call call) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				// Object methods such as toString are answered by the handler object itself and
				// never reach the web socket.
				if (method.getDeclaringClass() == Object.class)
					return method.invoke(this, args);
				return call.call(method, args);
			}
		});
	}

	/**
	 * The class of X in a method returning Observable&lt;X&gt;.
	 */
	private static Class<?> resultClass(Method method) {
		// The method must declare a parameterized return type, or this cast throws; its first type
		// argument is taken.
		Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
		// Only the raw class is kept: e.g. Observable<ArrayList<City>> yields ArrayList.class, so
		// the element type is lost.
		if (type instanceof ParameterizedType)
			type = ((ParameterizedType) type).getRawType();
		return (Class<?>) type;
	}
}
