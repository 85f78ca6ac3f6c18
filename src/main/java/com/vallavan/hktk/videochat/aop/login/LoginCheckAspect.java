/*
 * Puts a login check in front of annotated methods. The static block builds the one aspect when
 * the class loads, and aspectOf hands it out. For each call, checkLogin either proceeds for a
 * logged-in user or passes the annotation's userDefine to LoginManager without running the method.
 */
package com.vallavan.hktk.videochat.aop.login;

import java.lang.reflect.Method;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

import unnamed.LoginRequired;

/**
 * Around advice for methods carrying LoginRequired: the woven call sites hand it a closure's join
 * point, which proceeds only for a logged-in user. Otherwise LoginManager gets the annotation's
 * userDefine, which decides whether the login prompt shows.
 */
public class LoginCheckAspect {
    public static LoginCheckAspect aspect = null;
    public static Throwable initError = null;

    static {
        // A creation failure is kept so aspectOf can report it as the cause.
        try {
            aspect = new LoginCheckAspect();
        } catch (Throwable th) {
            initError = th;
        }
    }

    public static LoginCheckAspect aspectOf() {
        if (aspect != null) {
            return aspect;
        }
        // initError goes in as the cause, so the reason the aspect could not be created is not
        // lost.
        throw new NoAspectBoundException("com.vallavan.hktk.videochat.aop.login.LoginCheckAspect", initError);
    }

    /**
     * Same rule as the checks woven into LoginManager: a method without LoginRequired does not
     * run, and a join point without a resolvable method proceeds unchecked.
     */
    public void checkLogin(ProceedingJoinPoint joinPoint) throws Throwable {
        // The cast needs a method join point; a signature of any other kind fails here with
        // ClassCastException.
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature != null ? signature.getMethod() : null;
        if (method == null) {
            joinPoint.proceed();
            return;
        }
        LoginRequired annotation = method.getAnnotation(LoginRequired.class);
        if (annotation == null) {
            return;
        }
        // The login state is read on every call, so a method that was blocked before will run once
        // the user has logged in and it is called again.
        if (LoginManager.getInstance().isLoggedIn()) {
            joinPoint.proceed();
        } else {
            LoginManager.getInstance().onLoginRequired(annotation.userDefine());
        }
    }
}
