package com.renvaren.apg.test;

import com.renvaren.apg.domain.APGTerminal;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;

import org.junit.Before;

/**
 * Terminal Test
 * 
 *
 **/
public class TestAPGTerminal {
private APGTerminal prog;
	
	@Before
	public void setup() {
		prog = new APGTerminal();
	}
	
	public static Test suite() {
		return new JUnit4TestAdapter(TestAPGTerminal.class);
	}
}
