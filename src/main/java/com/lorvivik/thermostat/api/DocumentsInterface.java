/*
 * Retrofit client for legal documents. It lists the documents for a partner, lists the ones
 * already validated, and validates one by id with a POST that carries no body. Paths are resolved
 * against the Retrofit base URL.
 */
package com.lorvivik.thermostat.api;

import com.lorvivik.thermostat.models.thermostat.DocumentResult;
import com.lorvivik.thermostat.models.thermostat.ValidatedDocument;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DocumentsInterface {
    @GET("legal_documents")
    Single<DocumentResult> getLegalDocuments(@Query("partner") String partner);

    @GET("validations_document")
    Single<List<ValidatedDocument>> getValidatedDocuments();

    @POST("validations_document/by_legal_document/{id}")
    Completable validateDocument(@Path("id") String documentId);
}
