package com.lorrenex.trans.mapgui;

import static org.junit.Assert.assertTrue;

import com.lorrenex.trans.runtime.axLicenseKey;

import java.io.File;

import org.junit.Test;

public class axMapEditorTest {
	@Test
	public void startOpensMapArgumentAndIssuesTrialKey() throws Exception {
		String key = axTestKit.trialKey();
		String out = axTestKit.read(new File(axTestKit.m_editorDir, "child.out"));
		assertTrue(out, out.contains("TITLE Cross Translator Map Editor - ") && out.contains("start.cmp"));
		// the trial key is good for 15 days, so it passes the check with an expiry notice
		assertTrue(axLicenseKey.checkValid(key, axLicenseKey.ENTERPRISE) != null);
	}
}
