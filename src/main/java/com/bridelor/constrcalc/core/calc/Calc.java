/*
 * Serializable calculator contract: report its type, compute results, reset.
 */
package com.bridelor.constrcalc.core.calc;

import java.io.Serializable;

public interface Calc extends Serializable {
	CalcType getType();
	void calc();
	void reset();
}
