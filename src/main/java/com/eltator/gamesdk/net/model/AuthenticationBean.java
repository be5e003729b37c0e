/*
 * Plain holder for a real-name verification result: an int verification flag and the age, both 0
 * until set.
 */
package com.eltator.gamesdk.net.model;

/**
 * 实名认证结果
 */
public class AuthenticationBean {
    private int is_verify;
    private int age;

    public int getIs_verify() {
        return is_verify;
    }

    public void setIs_verify(int is_verify) {
        this.is_verify = is_verify;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
}
