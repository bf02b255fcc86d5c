// Stand-in for the Reflection library: calls methods and reads fields by name. Types are given as
// class names, with "java.lang.int" and the like for primitives.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Method;

public class Reflection {
	public Object Target;

	private static Class<?> type(String name) throws ClassNotFoundException {
		switch (name) {
			case "java.lang.int": return int.class;
			case "java.lang.boolean": return boolean.class;
			case "java.lang.float": return float.class;
			case "java.lang.long": return long.class;
			case "java.lang.double": return double.class;
			default: return Class.forName(name);
		}
	}

	private static Class<?>[] types(String[] names) throws ClassNotFoundException {
		Class<?>[] t = new Class<?>[names == null ? 0 : names.length];
		for (int i = 0; i < t.length; i++)
			t[i] = type(names[i]);
		return t;
	}

	public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
		Method m = Class.forName(className).getMethod(method, types(types));
		return m.invoke(null, args);
	}

	public Object RunMethod(String method) throws Exception {
		return Target.getClass().getMethod(method).invoke(Target);
	}

	public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
		return Target.getClass().getMethod(method, types(types)).invoke(Target, args);
	}

	public Object CreateObject2(String className, Object[] args, String[] types) throws Exception {
		return Class.forName(className).getConstructor(types(types)).newInstance(args);
	}

	public Object GetStaticField(String className, String field) throws Exception {
		return Class.forName(className).getField(field).get(null);
	}
}
