package com.bridelor.constrcalc.core.value;

import java.io.Serializable;

public interface Value<T> extends Serializable {
	// generic method, so callers receive the value without an explicit cast
	<T> T getValue();
}
