// Stand-in for XPopup (served nowhere here): how a popup comes in.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    TranslateFromTop
}
