/*
 * Holds two strings that start empty rather than null, a boolean and an int, all behind plain
 * accessors; it is Serializable with a fixed serialVersionUID, and toString reports only the two
 * strings.
 */
package com.eltator.gamesdk.net.model;

import java.io.Serializable;

public class LoginInfo implements Serializable {


	private static final long serialVersionUID = 1L;
	private boolean s;
	private String u="";
	private String p="";
	private int is_yyb;

	public String getP() {
		return p;
	}

	public void setP(String p) {
		this.p = p;
	}

	public String getU() {
		return u;
	}

	public void setU(String u) {
		this.u = u;
	}

	public boolean isS() {
		return s;
	}

	public void setS(boolean s) {
		this.s = s;
	}

	public int getIs_yyb() {
		return is_yyb;
	}

	public void setIs_yyb(int is_yyb) {
		this.is_yyb = is_yyb;
	}

	@Override
	public String toString() {
		return "LoginInfo [u=" + u + ", p=" + p + "]";
	}
}
