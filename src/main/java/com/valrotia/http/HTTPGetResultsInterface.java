/*
 * Callback contract: one method receives a status with a Result list, the other signals failure.
 */
package com.valrotia.http;

import com.valrotia.fantasyfivegenerator.Result;

import java.util.ArrayList;

/**
 *  Interface for HTTP get
 */
public interface HTTPGetResultsInterface {

    void onGetResults(int status, ArrayList<Result> results);

    void onGetResultsFailed();

}
