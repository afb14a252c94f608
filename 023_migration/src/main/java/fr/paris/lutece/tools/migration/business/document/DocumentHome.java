/*
 * Creates document spaces, documents, published links and portlets by passing calls to the shared
 * DocumentDAO singleton. createDocument inserts the row, stores the new id on the document, then
 * builds the document's XML from its title, summary and attributes, and saves it as both working
 * and validated content. setDefaultDocumentSpace and setDefaultDocument fill new objects from
 * properties named by a prefix. The private getters fall back to a default when a property is
 * absent, and getInt and getTimestamp also fall back when the value can't be parsed.
 */
package fr.paris.lutece.tools.migration.business.document;

import fr.paris.lutece.tools.migration.business.DbConnection;
import fr.paris.lutece.util.AppPropertiesService;
import fr.paris.lutece.util.xml.XmlUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DocumentHome {

	private static DocumentDAO _dao = DocumentDAO.getInstance();

	/**
	 * Attribute type codes that choose how getXmlValue renders a value. Any other type is written
	 * as plain text.
	 */
	private static final String ATTRIBUTE_TYPE_FILE = "file";
	private static final String ATTRIBUTE_TYPE_RICHTEXT = "richtext";

    private static final String TAG_DOCUMENT_TITLE = "document-title";
    private static final String TAG_DOCUMENT_SUMMARY = "document-summary";
    private static final String TAG_FILE_RESOURCE = "file-resource";
    private static final String TAG_DOCUMENT_ID = "resource-document-id";
    private static final String TAG_ATTRIBUTE_ID = "resource-attribute-id";
    private static final String TAG_CONTENT_TYPE = "resource-content-type";
    
	public static int createSpace(DocumentSpace documentSpace, DbConnection dbConnection) {

		return _dao.insertSpace(documentSpace, dbConnection);
	}

	public static DocumentSpace findSpace(DbConnection dbConnection,
			String strName, int nIdParent) {

		return _dao.selectSpace(dbConnection, strName, nIdParent);
	}
	

	public static void removeHistory( DbConnection dbConnection)
  	{
	    _dao.deleteHistory(dbConnection);
	}
	
	public static void createSpaceDocumentTypeLink(int nIdSpace,
			String strDocumentTypeCode, DbConnection dbConnection) {

		_dao.insertAllowedDocumenTypes(nIdSpace, strDocumentTypeCode, dbConnection);
	}

	/**
	 * The insert must come first because the XML of file attributes embeds the document id. That
	 * is why setId runs before buildXmlContent.
	 */
	public static int createDocument(Document document, DbConnection dbConnection) {

		int nIdDocument = _dao.insertDocument(document, dbConnection);
		document.setId(nIdDocument);
		
		
// build xml
		String strXmlContent = buildXmlContent(document);

		// The working and validated copies receive the same XML string.
		document.setXmlWorkingContent(strXmlContent);
		document.setXmlValidatedContent(strXmlContent);

// store xml
		_dao.storeXmlContent(document.getXmlWorkingContent(), document.getXmlValidatedContent(),
				document.getId(), dbConnection);
		
		return nIdDocument;
	}

  /**
   * Build a xml content from an xml document of the specified document type
 * @param document document
 * @return xml content
  */
  private static String buildXmlContent( Document document )
  {
    StringBuffer      sbXml = new StringBuffer(  );

    // The root element is named after the document type code, and attribute elements are named
    // type-code. For example, type "article" with attribute "body" gives an element
    // "article-body".
    XmlUtil.beginElement( sbXml, document.getCodeDocumentType() );

    XmlUtil.addElement( sbXml, TAG_DOCUMENT_TITLE, document.getTitle() );
    XmlUtil.addElement( sbXml, TAG_DOCUMENT_SUMMARY, document.getSummary() );
    
    for (DocumentAttribute attribute : document.getAttributes())
    {
        // Attributes whose value content type is null are left out of the XML entirely, whatever
        // their type.
        if ( attribute.getValueContentType(  ) != null )
        {
            XmlUtil.addElement( sbXml, document.getCodeDocumentType() + "-" + attribute.getCode(), getXmlValue( document, attribute ) );
        }
    }

    XmlUtil.endElement( sbXml, document.getCodeDocumentType() );

    return sbXml.toString(  );
  }

  private static String getXmlValue( Document document, DocumentAttribute attribute)
  {
	  
    // getCodeAttributeType must not be null, since equals is called on it.
    if ( attribute.getCodeAttributeType().equals(ATTRIBUTE_TYPE_FILE) )
    {
        StringBuffer sbXml = new StringBuffer(  );

        // a missing or empty binary value produces an empty file resource
        if ( ( attribute.getBinaryValue(  ) != null ) &&
                ( attribute.getBinaryValue(  ).length != 0 ) )
        {
            // Only references to the binary are written here (document id, attribute id and
            // content type), never the bytes themselves.
            XmlUtil.beginElement( sbXml, TAG_FILE_RESOURCE );
            XmlUtil.addElement( sbXml, TAG_DOCUMENT_ID, document.getId() );
            XmlUtil.addElement( sbXml, TAG_ATTRIBUTE_ID, attribute.getId() );
            XmlUtil.addElement( sbXml, TAG_CONTENT_TYPE, attribute.getValueContentType(  ) );
            XmlUtil.endElement( sbXml, TAG_FILE_RESOURCE );
        }

        return sbXml.toString(  );
    }

    if ( attribute.getCodeAttributeType().equals(ATTRIBUTE_TYPE_RICHTEXT) )
    {
        // Rich text is wrapped in CDATA so its markup is kept as character data rather than read
        // as XML elements.
        return "<![CDATA[" + attribute.getTextValue(  ) + "]]>";
    }

    return attribute.getTextValue(  );

  }
  
	public static void createDocumentListPortlet(int nIdPortlet, String strCodeDocumentType,
			DbConnection dbConnection) {

		_dao.insertDocumentListPortlet(nIdPortlet, strCodeDocumentType, dbConnection);
	}

	public static void createDocumentPublished(int nIdPortlet, int nIdDocument,
			int nDocumentOrder, int nStatus, Timestamp datePublishing,
			DbConnection dbConnection) {

		_dao.insertDocumentPublished(nIdPortlet, nIdDocument, nDocumentOrder,
				nStatus, datePublishing, dbConnection);

	}

	public static DocumentAttribute findDocumentAttribute(int nAttributeId,
			DbConnection dbConnection) {

		return _dao.selectDocumentAttribute(nAttributeId, dbConnection);
	}

	public static int findIdAttribute(String strCodeDocumentType,
			String strCodeAttribute, DbConnection dbConnection) {

		return _dao.selectDocumentAttributeId(strCodeDocumentType,
				strCodeAttribute, dbConnection);
	}

	public static void updateParentSpace(int nIdSpace, int nIdParentSpace,
			DbConnection dbConnection) {
		_dao.updateParentSpace(nIdSpace, nIdParentSpace, dbConnection);
		
	}
	
	/**
	 * The prefix names the property keys. For example, prefix "space" reads "space.idSpace",
	 * "space.name" and so on. The id defaults to -1, the name, description and view type to "",
	 * and document creation to not allowed.
	 */
	public static DocumentSpace setDefaultDocumentSpace(String strPrefixProperties) 
    {
		// Adds the trailing dot only when it is absent, so "space" and "space." give the same
		// keys.
		if ( !strPrefixProperties.endsWith(".") ) strPrefixProperties += ".";
		
		DocumentSpace documentSpace = new DocumentSpace();
		
		documentSpace.setIdSpace(getInt(strPrefixProperties + "idSpace", -1));
		documentSpace.setAttributeOrder(getInt(strPrefixProperties + "attributeOrder", 0));
		documentSpace.setDescription(getString(strPrefixProperties + "description", ""));
		documentSpace.setIdIcon(getInt( strPrefixProperties + "idIcon", 0));
		documentSpace.setIdParentSpace(getInt(strPrefixProperties + "idParentSpace", 0));
		documentSpace.setIsDocumentCreationAllowed(getBoolean(strPrefixProperties + "isDocumentCreationAllowed", false));
		documentSpace.setName(getString(strPrefixProperties + "name", ""));
		documentSpace.setViewType(getString(strPrefixProperties + "viewType", ""));
		
        return documentSpace;
    }
	
	public static Document setDefaultDocument(String strPrefixProperties) 
	{
	        Document document = new Document();
	        // Computed once, so the creation and modification defaults share the same instant.
	        Timestamp tNow = new Timestamp( new Date(  ).getTime(  ) );
	        
	        
			if ( !strPrefixProperties.endsWith(".") ) strPrefixProperties += ".";
			
			document.setId( getInt(strPrefixProperties + "id", -1) );
			document.setCodeDocumentType(  getString(strPrefixProperties + "codeDocumentType", "unknown") );
			document.setTitle( getString(strPrefixProperties + "title", "") );
	        document.setDateCreation(getTimestamp(strPrefixProperties + "dateCreation", tNow ));
	        document.setDateModification( getTimestamp(strPrefixProperties + "dateModification", tNow ) );
	        
	        document.setSpaceId( getInt(strPrefixProperties + "spaceId", 0) );
	        document.setStateId( getInt(strPrefixProperties + "stateId", 3) );
	        
			document.setSummary(getString(strPrefixProperties + "summary", "") );
			document.setComment(getString(strPrefixProperties + "comment", "") );
			document.setXmlValidatedContent(getString(strPrefixProperties + "xmlValidatedContent", "") );
			document.setXmlWorkingContent(getString(strPrefixProperties + "xmlWorkingContent", "") );
			
			// With no usable property, the validity dates stay null.
			document.setDateValidityBegin( getTimestamp(strPrefixProperties + "dateValidityBegin", null));
			document.setDateValidityEnd( getTimestamp(strPrefixProperties + "dateValidityEnd", null) );
			document.setXmlMetadata( getString(strPrefixProperties + "xmlMetadata", "") );
			document.setCreatorId( getInt(strPrefixProperties + "creatorId", 0) );
			
			document.setAcceptSiteComments(getInt(strPrefixProperties + "acceptSiteComments", 0) );
			document.setIsModeratedComment(getInt(strPrefixProperties + "isModeratedComment", 0) );
			document.setIsEmailNotifiedComment(getInt(strPrefixProperties + "isEmailNotifiedComment", 0) );
			
	       	document.setMailingListId(getInt(strPrefixProperties + "mailingListId", 0));
	       	
	        // The attribute list starts empty, so buildXmlContent would write only the title and
	        // summary until the caller adds attributes.
	        List<DocumentAttribute> listAttributes = new ArrayList<DocumentAttribute>();
	        document.setAttributes( listAttributes );
	        
	   return document;
	}
	
     private static String getString( String strProperty, String strDefaultValue  )
     {
    	 String strValue;

         // Only a missing property falls back. An empty value is kept as "".
         if ( ( strValue = AppPropertiesService.getProperty( strProperty ) ) == null )
         {
             strValue = strDefaultValue;
         }

         return strValue;
     }

     /**
      * Timestamp.valueOf accepts only the JDBC escape form, with date, then time, then optional
      * fractional seconds. Any other text, such as "now", gives the default, and so does a missing
      * property.
      */
     private static Timestamp getTimestamp( String strProperty, Timestamp tDefaultValue )
     {
    	 String strValue = AppPropertiesService.getProperty( strProperty );
    	 
         if ( strValue == null )
         {
        	 return tDefaultValue;
         }

         Timestamp tValue;

         try
         {
             tValue = Timestamp.valueOf(strValue);
         }
         catch ( IllegalArgumentException e )
         {
        	 //cannot parse
        	 tValue = tDefaultValue;
         }

         return tValue;
     }

     /**
      * NumberFormatException extends IllegalArgumentException, so parse failures are caught here.
      * For example, "12" gives 12, while "12a" or " 12" (parseInt does not trim) gives the
      * default.
      */
     private static int getInt( String strProperty, int nDefaultValue )
     {
    	 String strValue = AppPropertiesService.getProperty( strProperty );
         
    	 if ( strValue == null )
         {
        	 return nDefaultValue;
         }

         int nValue;

         try
         {
        	 nValue = Integer.parseInt(strValue);
         }
         catch ( IllegalArgumentException e )
         {
        	 //cannot parse
        	 nValue = nDefaultValue;
         }

         return nValue;
     }

     private static boolean getBoolean( String strProperty, boolean bDefaultValue )
     {
    	 String strValue = AppPropertiesService.getProperty( strProperty );
         
    	 if ( strValue == null )
         {
        	 return bDefaultValue;
         }

         // A present value yields true only for "true" in any letter case. Any other present
         // value, such as "yes", yields false, not the default.
         return Boolean.parseBoolean(strValue);
     }



}
