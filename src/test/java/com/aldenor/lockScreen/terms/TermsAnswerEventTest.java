/*
 * Checks that a TermsAnswerEvent's text form is type, time and answer joined by '*', and that its
 * JSON carries both the answer and the type 23.
 */
package com.aldenor.lockScreen.terms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TermsAnswerEventTest {

	@Test
	public void textAndJsonCarryTheAnswer() throws Exception {
		TermsAnswerEvent accept = new TermsAnswerEvent(TermsAnswerEvent.ACCEPT);
		assertTrue(accept.toString().matches("23\\*\\d+\\*1"));
		assertTrue(new TermsAnswerEvent(TermsAnswerEvent.DECLINE).toString().endsWith("*0"));

		// The JSON holds "answer" alongside the type and time that LogEvent puts in.
		assertEquals(TermsAnswerEvent.ACCEPT, accept.getInternalJSONData().getInt("answer"));
		assertEquals(23, accept.getInternalJSONData().getInt("type"));
	}
}
