/*
 * Reuses the common dialog to show the title and three text lines joined by newlines, with a
 * single "同意" button that only closes it.
 */
package com.eltator.gamesdk.dialog;

/**
 * 旧版协议提示（InitBean 的 treatySwitchDetail）
 */
public class TwAgreementDialog extends TwCommomDialog {

    public void setAgreement(String gametitle, String gametext, String gametextment, String gameage) {
        setTitle(gametitle).setContent(gametext + "\n" + gametextment + "\n" + gameage)
                .setShowOneBtn(true).setLeftBtnText("同意");
    }
}
