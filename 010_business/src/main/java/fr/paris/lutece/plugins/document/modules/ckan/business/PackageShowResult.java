package fr.paris.lutece.plugins.document.modules.ckan.business;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Result field of the CKAN package_show Api: the package (no field of it is used yet, so the package's fields are skipped when bound).
 */
@JsonIgnoreProperties( ignoreUnknown = true )
public class PackageShowResult
{
}
