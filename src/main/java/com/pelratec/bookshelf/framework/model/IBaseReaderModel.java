/*
 * Declares an empty reader model interface, so implementing it requires no methods.
 */
package com.pelratec.bookshelf.framework.model;

public interface IBaseReaderModel {
}
