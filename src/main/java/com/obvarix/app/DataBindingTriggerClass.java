package com.obvarix.app;

/** データバインディング class トリガー用. */
public class DataBindingTriggerClass {
}
