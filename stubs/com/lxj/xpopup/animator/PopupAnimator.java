// Replaces XPopup's PopupAnimator (com.lxj.xpopup.animator): the type a popup names for its show/dismiss
// animation. The replacement FullScreenPopupView shows and hides without one.
package com.lxj.xpopup.animator;

public abstract class PopupAnimator {
}
