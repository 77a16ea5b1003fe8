/*
 * Receives the ApiUtil instance after its request ends, either way, with its result fields already
 * filled.
 */
package com.veldevel.net.pdf.base_lib.okhttp;

public interface ApiListener {

    void success(ApiUtil baseApiUtil);

    void failrure(ApiUtil baseApiUtil);
}
