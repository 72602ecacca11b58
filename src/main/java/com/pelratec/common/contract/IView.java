package com.pelratec.common.contract;

/**
 * Base View interface
 */

public interface IView {

}
