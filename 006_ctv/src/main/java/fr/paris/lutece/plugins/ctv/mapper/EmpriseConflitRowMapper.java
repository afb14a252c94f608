/*
 * Maps a conflict row to an EmpriseConflit and attaches an EntiteDemande, read from the same row
 * with the "ctv_entite_demande" argument, as its executant. It then splits the start address into
 * a leading street number and the street name. A null address leaves both unset.
 */
package fr.paris.lutece.plugins.ctv.mapper;

import fr.paris.lutece.plugins.ctv.bo.EmpriseConflit;
import fr.paris.lutece.plugins.ctv.bo.EntiteDemande;
import fr.paris.lutece.plugins.spring.jdbc.core.CustomBeanPropertyRowMapper;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.lang3.StringUtils;
import org.springframework.jdbc.core.RowMapper;

public class EmpriseConflitRowMapper implements RowMapper<EmpriseConflit> {

    @Override
    public EmpriseConflit mapRow(final ResultSet rs, final int rowNum) throws SQLException {
        final EmpriseConflit empriseConflit = CustomBeanPropertyRowMapper.newInstance(EmpriseConflit.class).mapRow(rs, rowNum);
        final EntiteDemande entiteDemande = CustomBeanPropertyRowMapper.newInstance(EntiteDemande.class, "ctv_entite_demande").mapRow(rs, rowNum);
        empriseConflit.setExecutant(entiteDemande);
        final String adrDebutEmprise = empriseConflit.getEmpriseAdresseDebut( );
        if( null != adrDebutEmprise )
        {
        	// For "12 rue X" the first space is at index 2, so "12" becomes the number and "rue X"
        	// the street name. With no space, indexNum is -1 and the whole address becomes the
        	// name.
        	int indexNum = adrDebutEmprise.indexOf( " ");
        	// A space at index 0 skips the number step, and the name then starts at index 1,
        	// dropping that space.
        	if( indexNum > 0 )
        	{
            	final String numDebut = adrDebutEmprise.substring( 0 , indexNum );
            	if( StringUtils.isNumeric( numDebut ) )
            	{
                	empriseConflit.setNumeroDebut( numDebut );
                }
        		else
        		{
        			// A non-numeric first word, as in "Bis rue X", resets the index so the whole
        			// address is kept as the street name.
        			indexNum = -1;
        		}
        	}
        	if( indexNum < adrDebutEmprise.length( ) )
        	{
            	empriseConflit.setNomVoie( adrDebutEmprise.substring( indexNum + 1 , adrDebutEmprise.length( ) ) );
        	}
        	
        }
        
        
        
        return empriseConflit;
    }
}
