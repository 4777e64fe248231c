/*
 * Retrofit converter that parses a body with Gson and then walks the resulting object graph to
 * enforce two kinds of rules. Public fields marked Required must be non-null, and every registered
 * CheckingRule whose class matches an object must return true. Any violation becomes a
 * ConversionException, so the call fails as if the body could not be parsed. The walk is timed
 * through Easy and tracks visited objects in the checked set, which is cleared after each body.
 */
package pro.zenroto.lifestory.android.ensuring.serializing;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pro.zenroto.lifestory.android.ensuring.Easy;

import retrofit.converter.ConversionException;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedInput;

public class StrongGsonConverter extends GsonConverter {

	private Map<Class, CheckingRule>    rules;
	/**
	 * Objects already visited in the current walk. It stops cycles and repeat visits, and its size
	 * is logged when the walk ends.
	 */
	Set<Object> checked = new HashSet<>();

	public StrongGsonConverter(Gson gson) {
		super(gson);
		this.rules = new HashMap<>();
	}

	public StrongGsonConverter(Gson gson, String charset) {
		super(gson, charset);
		this.rules = new HashMap<>();
	}

	/**
	 * Allows one rule per exact class and throws on a second rule for the same class. A rule for a
	 * supertype still applies to every subclass instance.
	 */
	public <T> void registerCheckingRule(Class<T> tClass, CheckingRule<T> rule) {
		if (rules.containsKey(tClass))
			throw new IllegalArgumentException("Rule for class " + tClass.getSimpleName() + " already exists");
		rules.put(tClass, rule);
	}

	@Override
	public Object fromBody(TypedInput body, Type type) throws ConversionException {
		Object result = super.fromBody(body, type);
		Easy.start();
		try {
			check(result);
		} finally {
			Easy.finish(getClass().getSimpleName() + " Checking (Checked " + checked.size() + " objects): ");
			// Cleared in finally, so objects from a failed walk are not skipped when the next body
			// is checked.
			checked.clear();
		}
		return result;
	}

	/**
	 * result must be non-null, because getClass is called on it. Each object is marked as visited
	 * before its children are walked.
	 */
	public final void check(Object result) throws ConversionException {
		checked.add(result);

		// Lists and arrays are checked element by element, and their own fields are not inspected.
		// Registered rules are still applied to the container itself.
		if (result instanceof List) {
			for (Object element : (List) result)
				check(element);
		} else if(result instanceof Object[]) {
			for (Object element : (Object[]) result)
				check(element);
		} else {
			try {
				// getFields returns only public fields, inherited ones included, so private fields
				// are neither checked for Required nor walked into.
				Field[] fields = result.getClass().getFields();
				for (Field field : fields) {
					Object fieldValue = field.get(result);

					if (field.getAnnotation(Required.class) != null)
						if (fieldValue == null) {
							String message = "Field " + field.getName() + " in " + result.getClass().getSimpleName() + " is required";
							Easy.logI(StrongGsonConverter.class.getSimpleName(), message);
							throw new ConversionException(message);
						}

					// Recursion goes only into non-null values not yet visited. For example, an
					// object that refers back to its parent is not checked again.
					if (fieldValue != null && !checked.contains(fieldValue))
						check(fieldValue);
				}
			} catch (IllegalAccessException e) {
				throw new ConversionException(e);
			}
		}

		// Rules run after all children pass, and every matching rule runs: an Event is tested by
		// both an Event rule and an Object rule.
		for (Class checkableClass : rules.keySet())
			if (checkableClass.isAssignableFrom(result.getClass()))
				if (!rules.get(checkableClass).check(result))
					throw new ConversionException("Checking rule failed for class " + result.getClass().getSimpleName());
	}

	public interface CheckingRule<T> {
		boolean check(T object);
	}
}
