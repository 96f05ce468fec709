/*
 * Declares no members of its own, so implementers need only BaseIF's methods.
 */
package com.pelvavex.android.pelvavex.interfaces;

import com.pelvavex.android.pelvavex.base.BaseIF;

public interface DailyDataIF extends BaseIF {

}
