package com.obtemex.indocs.activities;

import androidx.fragment.app.u_2;

/**
 * Only l() does anything. It clears the owner activity's interstitialAd.
 */
public final class ImageActivityCallback extends u_2 {
public final DocImageActivity.LoadCallback owner;
public ImageActivityCallback(DocImageActivity.LoadCallback owner) {
	this.owner = owner;
}
@Override
public void f() {
}
@Override
public void h() {
}
@Override
public void l() {
	this.owner.activity.interstitialAd = null;
}
}
