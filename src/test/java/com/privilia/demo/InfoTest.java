/*
 * Checks the order of logged calls. After clearing the log, it runs Info.show and keeps only
 * entries tagged PManager or SAdManager that are not getInstance calls. It cuts each message at
 * its first "(", so "setMode(1)" counts as SAdManager.setMode.
 */
package com.privilia.demo;

import static org.junit.Assert.assertEquals;

import com.privora.GameDriver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Info.show fetches push messages, then sets up and shows an ad. */
public class InfoTest extends GameDriver {

	@Test
	public void fetchesMessagesThenShowsAd() {
		ShadowLog.clear();
		Info.show(activity);
		List<String> calls = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			if ((item.tag.equals("PManager") || item.tag.equals("SAdManager")) && !item.msg.startsWith("getInstance"))
				calls.add(item.tag + "." + item.msg.replaceAll("\\(.*", ""));
		assertEquals(List.of("PManager.getMessage", "SAdManager.setMode", "SAdManager.showAD"), calls);
	}
}
