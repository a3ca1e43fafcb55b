/*
 * Base for listeners that reference the ad implementation only weakly, so they do not keep it
 * alive, and share a holder for the caller's listener.
 */
package com.obvavo.ads.listen;

import com.obvavo.core.tool.ObjEmptySafety;

import java.lang.ref.WeakReference;

public class AdObjEmptySafetyListener<I, L> {
    protected final WeakReference<I> adImplReference;
    protected final ObjEmptySafety<L> adListenerObjEmptySafety;

    public AdObjEmptySafetyListener(I adImpl, ObjEmptySafety<L> adListenerObjEmptySafety) {
        this.adImplReference = new WeakReference<>(adImpl);
        this.adListenerObjEmptySafety = adListenerObjEmptySafety;
    }
}
