/*
 * Holds a datatable request's results value, sort column, sort direction and start index, all
 * fixed at construction, and collects the search's response counts through setters. The search
 * bean builds one from request parameters, passes it to the subclass search, then reads the
 * counts, sort values and start index into its JSON reply.
 */
package fr.paris.lutece.plugins.library.cepfwk.web.dto;

import java.io.Serializable;

/**
 * DTO contenant diverses informations sur la table et la pagination du resultat d'une recherche.
 * Cet objet sert à profiter des fonctionnalités demandées par le composant AJAX 'Datatable'.
 * 
 *
 */
public class DatatableAjaxDTO implements Serializable 
{

	/*######## ## ## ## ## ##
	## ATTRIBUTS
	########## ## ## ## ## */
	
	// Request
	private String _strResultRequest;
	/**
	 * Null when the request has no sort or dir parameter; the search bean copies them into the
	 * reply as they are.
	 */
	private String _strSortRequest;
	private String _strDirRequest;
	private int _nStartIndexRequest;
	
	// Response
	private int _nRecordReturnedResponse;
	/**
	 * These stay 0 until the search implementation sets them.
	 */
	private int _nTotalRecordsResponse;
	private int _nPageSizeResponse;
		
	
	/*######## ## ## ## ## ##
	## METHODES
	########## ## ## ## ## */
	public DatatableAjaxDTO(String pResultRequest, String pSortRequest, String pDirRequest, int pStartIndexRequest){
		_strResultRequest = pResultRequest;
		_strSortRequest = pSortRequest;
		_strDirRequest = pDirRequest;
		_nStartIndexRequest = pStartIndexRequest;
	}

	public int getStartIndexRequest (){
		return _nStartIndexRequest;
	}
	
	// Response
	
	public int getRecordReturnedResponse (){
		return _nRecordReturnedResponse;
	}
	
	public void setRecordReturnedResponse (int pRecordReturnedResponse){
		_nRecordReturnedResponse = pRecordReturnedResponse;
	}

	public int getTotalRecordsResponse () {
		return _nTotalRecordsResponse;
	}
	
	public void setTotalRecordsResponse (int pTotalRecordsResponse) {
		_nTotalRecordsResponse = pTotalRecordsResponse;
	}
	
	public int getPageSizeResponse () {
		return _nPageSizeResponse;
	}

	public void setPageSizeResponse (int pPageSizeResponse) {
		_nPageSizeResponse = pPageSizeResponse;
	}

	public String getResultRequest() {
		return _strResultRequest;
	}
	
	public String getSortRequest() {
		return _strSortRequest;
	}

	public String getDirRequest() {
		return _strDirRequest;
	}
}
