/*
 * Maps order-of-the-day template rows of ods_modele_ordre_jour to objects and back through Lutece
 * DAOUtil, while subclasses add their own columns, joins, filters and concrete object type. Each
 * query is built from a base SQL fragment with a subclass hook at fixed points. Parameters are
 * then bound in the same order the fragments were appended: the six common columns first, then the
 * subclass values, then any WHERE key. The primary-key load reads only the template table and
 * yields bare id references. The list and filter loads left-join the type and formation tables and
 * also fill in their labels.
 */
package fr.paris.lutece.plugins.ods.business.modeleordredujour;

import fr.paris.lutece.plugins.ods.dto.fichier.FichierPhysique;
import fr.paris.lutece.plugins.ods.dto.formationconseil.FormationConseil;
import fr.paris.lutece.plugins.ods.dto.modeleordredujour.IModeleOrdreDuJour;
import fr.paris.lutece.plugins.ods.dto.ordredujour.IOrdreDuJourFilter;
import fr.paris.lutece.plugins.ods.dto.ordredujour.TypeOrdreDuJour;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.portal.service.util.AppException;
import fr.paris.lutece.util.sql.DAOUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The type parameters let a subclass fix its own filter and template classes. The abstract hooks
 * run at fixed points of each statement, so any columns or placeholders they append must stay in
 * step with the values their binding hooks set.
 */
public abstract class AbstractModeleOrdreDuJourDAO<GOrdreDuJourFilter extends IOrdreDuJourFilter,GModeleOrdreDuJour extends IModeleOrdreDuJour>
implements IModeleOrdreDuJourDAO<GOrdreDuJourFilter, GModeleOrdreDuJour>
{
	// Constants
    private static final String SQL_QUERY_SELECT_BY_PK =
        "SELECT mo.id_modele, mo.id_fichier, mo.id_type_odj,mo.ods_id_fichier,mo.id_formation_conseil,mo.titre";
    private static final String SQL_QUERY_SELECT_FROM =
            " FROM  ods_modele_ordre_jour mo ";
    private static final String SQL_QUERY_SELECT_WHERE_ID_MODELE =
            "WHERE mo.id_modele=? ";
    /**
     * Select list for the joined queries. Type and formation ids come from the joined tables, so
     * they read as NULL when the left join finds no matching row.
     */
    private static final String SQL_QUERY_SELECT =
        "SELECT mo.id_modele, mo.id_fichier,ty.id_type_odj,ty.libelle_type_odj,mo.ods_id_fichier,fc.id_formation_conseil,fc.libelle_formation_conseil,mo.titre";
    private static final String SQL_QUERY_JOIN_FORMATION_CONSEIL =
            " LEFT JOIN ods_formation_conseil fc on (mo.id_formation_conseil=fc.id_formation_conseil) ";
    private static final String SQL_QUERY_JOIN_TYPE_ODJ =
        " LEFT JOIN ods_type_ordre_jour ty on (mo.id_type_odj=ty.id_type_odj) ";
    /**
     * Sorts by formation, then type. The filter load keeps only the first row in this order.
     */
    private static final String SQL_QUERY_ORDER_BY =
            " ORDER BY fc.id_formation_conseil,ty.id_type_odj";
    private static final String SQL_QUERY_NEW_PK =
            " SELECT max( id_modele ) FROM ods_modele_ordre_jour ";
    private static final String SQL_QUERY_INSERT =
        " INSERT INTO ods_modele_ordre_jour (id_modele, id_fichier, id_type_odj,ods_id_fichier,id_formation_conseil,titre";
    private static final String SQL_QUERY_INSERT_VALUES =
        ") VALUES ( ?, ?, ?, ?, ?, ? ";
    /**
     * id_modele is rewritten with its own value so insert and update can share
     * setInsertOrUpdateValues. buildSQLStoreSpec appends ", col=?" pairs before the WHERE.
     */
    private static final String SQL_QUERY_UPDATE =
            " UPDATE ods_modele_ordre_jour SET id_modele=?, id_fichier=?, id_type_odj=?,ods_id_fichier=?,id_formation_conseil=?,titre=?";
    private static final String SQL_QUERY_UPDATE_WHERE =
            " WHERE id_modele = ? ";

    private static final String SQL_QUERY_DELETE =
            " DELETE FROM ods_modele_ordre_jour WHERE id_modele = ?  ";
    private static final String SQL_FILTER_FORMATION_CONSEIL =
          " AND mo.id_formation_conseil = ? ";
    private static final String SQL_FILTER_TYPE =
        " AND mo.id_type_odj= ? ";
    /**
     * An always-true condition, so that every base or subclass filter fragment can begin with AND.
     */
    private static final String SQL_QUERY_WHERE = " WHERE 1 ";

    /**
     * Binds the six common columns in the order of SQL_QUERY_INSERT and SQL_QUERY_UPDATE and
     * returns the next free index; from 1 it returns 7. A missing header or footer file, type or
     * formation is written as SQL NULL.
     */
    private int setInsertOrUpdateValues( GModeleOrdreDuJour modeleOrdreDuJour, int nIndex, DAOUtil daoUtil )
    {
    	int nIndexCopy = nIndex;
    	daoUtil.setInt(nIndexCopy, modeleOrdreDuJour.getIdModele());
        nIndexCopy++;

        if ( modeleOrdreDuJour.getEnteteDocument() == null )
        {
            daoUtil.setIntNull( nIndexCopy );
        }
        else
        {
            daoUtil.setInt( nIndexCopy, modeleOrdreDuJour.getEnteteDocument().getIdFichier() );
        }
        nIndexCopy++;
        if ( modeleOrdreDuJour.getTypeOrdreDuJour() == null )
        {
            daoUtil.setIntNull( nIndexCopy );
        }
        else
        {
            daoUtil.setInt(nIndexCopy, modeleOrdreDuJour.getTypeOrdreDuJour().getIdTypeOrdreDuJour());
        }
        nIndexCopy++;
        if ( modeleOrdreDuJour.getPiedDocument() == null )
        {
            daoUtil.setIntNull( nIndexCopy );
        }
        else
        {
            daoUtil.setInt( nIndexCopy, modeleOrdreDuJour.getPiedDocument().getIdFichier() );
        }
        nIndexCopy++;
        if ( modeleOrdreDuJour.getFormationConseil() == null )
        {
            daoUtil.setIntNull( nIndexCopy );
        }
        else
        {
            daoUtil.setInt(nIndexCopy, modeleOrdreDuJour.getFormationConseil().getIdFormationConseil());
        }
        nIndexCopy++;
        daoUtil.setString(nIndexCopy, modeleOrdreDuJour.getTitre());
        nIndexCopy++;
        return nIndexCopy;
    }
    // Specific methods to override
    protected abstract int buildSQLInsertSpec( StringBuilder sbSQL );
    /**
     * The placeholders appended here are bound by setInsertOrUpdateValuesSpec. store binds the
     * WHERE id at the index that method returns, so the two hooks must agree on their count.
     */
    protected abstract void buildSQLStoreSpec( StringBuilder sbSQL );
    /**
     * Receives the next free index, 7 after the common columns, and must return the index after
     * its last bound value. insert ignores the result, but store depends on it.
     */
    protected abstract int setInsertOrUpdateValuesSpec( GModeleOrdreDuJour modeleOrdreDuJour, int nIndex, DAOUtil daoUtil );
    protected abstract void buildSQLSelectSpec(StringBuilder sbSQL);
    protected abstract void buildSQLSelectPKSpec(StringBuilder sbSQL);
    protected abstract void buildSQLFromSpec(StringBuilder sbSQL);
    protected abstract void buildSQLOrderBySpec(StringBuilder sbSQL);
    /**
     * Used only by the filter load, after the base criteria. The parameters it adds are bound by
     * setFiltersSpec.
     */
    protected abstract void buildSQLFiltersSpec( GOrdreDuJourFilter modeleOrdreDuJourFilter, StringBuilder sbSQL );
    /**
     * Appended in every select, including the primary-key load after its id condition, so its
     * fragments must start with AND.
     */
    protected abstract void buildSQLFiltersSpec( StringBuilder sbSQL);
    /**
     * nIndex is the first position after the formation and type criteria that were actually bound.
     */
    protected abstract void setFiltersSpec( int nIndex, GOrdreDuJourFilter modeleOrdreDuJourFilter, DAOUtil daoUtil );
    /**
     * Runs after each joined read, so it can read the extra columns added by buildSQLSelectSpec
     * and buildSQLFromSpec.
     */
    protected abstract void setModeleOrdreDuJourValuesWithDependenciesSpec( GModeleOrdreDuJour modeleOrdreDuJour, DAOUtil daoUtil );
    /**
     * Runs only after the primary-key load, whose select list comes from buildSQLSelectPKSpec.
     */
    protected abstract void setModeleOrdreDuJourValuesSpec( GModeleOrdreDuJour modeleOrdreDuJour, DAOUtil daoUtil );
    /**
     * Every read creates its result through this factory, so the returned objects are of the
     * subclass's type.
     */
    protected abstract GModeleOrdreDuJour newModeleOrdreDuJourInstance();
    
    /**
     * {@inheritDoc }
     */
    public int insert( GModeleOrdreDuJour modeleOrdreDuJour, Plugin plugin )
    {
        int nKey;
        // The key comes from a separate query that runs before the insert statement is built.
        nKey = newPrimaryKey( plugin );
        StringBuilder sbSQL = new StringBuilder( );
        sbSQL.append(SQL_QUERY_INSERT);
        // The returned count of extra columns sets how many placeholders follow the six common
        // ones. For example, with 2 extra columns VALUES ends up with eight question marks.
        int nbParameters = buildSQLInsertSpec( sbSQL );

	sbSQL.append( SQL_QUERY_INSERT_VALUES );

	// Add the parameters
	for ( int nParameter = 0; nParameter < nbParameters; nParameter++ )
	{
	    sbSQL.append( "," );
	    sbSQL.append( "?" );
	}
        sbSQL.append( ")" );
        DAOUtil daoUtil = new DAOUtil( sbSQL.toString( ), plugin );
        // Set before binding because setInsertOrUpdateValues binds id_modele from the object; the
        // caller also finds the new key there.
        modeleOrdreDuJour.setIdModele(nKey);
        int nIndex = 1;
        nIndex = setInsertOrUpdateValues(modeleOrdreDuJour,nIndex,daoUtil);
        // Subclass values start at index 7, matching the columns buildSQLInsertSpec appended after
        // titre.
        setInsertOrUpdateValuesSpec( modeleOrdreDuJour, nIndex, daoUtil );
        daoUtil.executeUpdate();
        daoUtil.free( );
        return nKey;
    }

    /**
     * {@inheritDoc }
     */
    public void store( GModeleOrdreDuJour modeleOrdreDuJour, Plugin plugin )
    {
        StringBuilder sbSQL = new StringBuilder( );
        sbSQL.append(SQL_QUERY_UPDATE);
        
        // Subclass assignments sit between the common SET list and the WHERE clause.
        buildSQLStoreSpec( sbSQL );
        sbSQL.append(SQL_QUERY_UPDATE_WHERE);
        DAOUtil daoUtil = new DAOUtil( sbSQL.toString( ), plugin );
        int nIndex = 1;
        nIndex = setInsertOrUpdateValues(modeleOrdreDuJour,nIndex,daoUtil);
        nIndex = setInsertOrUpdateValuesSpec( modeleOrdreDuJour, nIndex, daoUtil );
        // The WHERE key takes the index after the last subclass value. With no subclass columns
        // that index is 7.
        daoUtil.setInt(nIndex, modeleOrdreDuJour.getIdModele());
        daoUtil.executeUpdate( );
        daoUtil.free( );
    }

    /**
     * {@inheritDoc }
     */
    public void delete( GModeleOrdreDuJour modeleOrdreDuJour, Plugin plugin ) throws AppException
    {
        DAOUtil daoUtil = new DAOUtil( SQL_QUERY_DELETE, plugin );
        // Only the id of the given object is used; its other fields play no part.
        daoUtil.setInt(1, modeleOrdreDuJour.getIdModele());        
        daoUtil.executeUpdate( );
        daoUtil.free();

    }
    
    /**
     * {@inheritDoc }
     */
    public List<GModeleOrdreDuJour> selectListModeleOrdreDuJourList(Plugin plugin) {

      List<GModeleOrdreDuJour> modeleOrdreDuJours= new ArrayList<GModeleOrdreDuJour>();
        GModeleOrdreDuJour modeleOrdreDuJour = null;
        StringBuilder sbSQL = new StringBuilder(SQL_QUERY_SELECT);
        buildSQLSelectSpec( sbSQL );
        sbSQL.append(SQL_QUERY_SELECT_FROM);
        sbSQL.append(SQL_QUERY_JOIN_FORMATION_CONSEIL);
        sbSQL.append(SQL_QUERY_JOIN_TYPE_ODJ);
        buildSQLFromSpec( sbSQL );
        sbSQL.append(SQL_QUERY_WHERE);
        // Only the no-argument filter hook applies here, so it must add no placeholders, because
        // nothing is bound before executeQuery.
        buildSQLFiltersSpec(sbSQL);
        sbSQL.append(SQL_QUERY_ORDER_BY);
        buildSQLOrderBySpec( sbSQL );
        DAOUtil daoUtil = new DAOUtil( sbSQL.toString( ), plugin );
        daoUtil.executeQuery();
        
        // Each row goes through the joined reader, so every listed template has a type and a
        // formation object, possibly empty. With no rows, the list is returned empty.
        while ( daoUtil.next( ) )
        {
          modeleOrdreDuJour = setModeleOrdreDuJourValuesWithDependencies( daoUtil );
          setModeleOrdreDuJourValuesWithDependenciesSpec( modeleOrdreDuJour, daoUtil );
          modeleOrdreDuJours.add(modeleOrdreDuJour);
        }
        daoUtil.free();

        return modeleOrdreDuJours;
    }

    
    
    /**
     * Reads the mo columns of the current row. A file, type or formation object is created only
     * when its column is not NULL, and it holds only the id. This reader serves the primary-key
     * load, whose select has no joined columns.
     */
    private GModeleOrdreDuJour setModeleOrdreDuJourValues(DAOUtil daoUtil)
    {
        FichierPhysique fichierEnTete = null;
        TypeOrdreDuJour typeOrdreDuJour = null;
        FichierPhysique fichierPiedDocument = null;
        FormationConseil formationConseil = null;
        GModeleOrdreDuJour modeleOrdreDuJour = newModeleOrdreDuJourInstance();
        modeleOrdreDuJour.setIdModele(daoUtil.getInt("mo.id_modele"));
        if(daoUtil.getObject("mo.id_fichier")!=null)
        {
            fichierEnTete = new FichierPhysique();
            fichierEnTete.setIdFichier(daoUtil.getInt("mo.id_fichier"));
            modeleOrdreDuJour.setEnteteDocument(fichierEnTete);
        }
        if(daoUtil.getObject("mo.id_type_odj")!=null)
        {
            typeOrdreDuJour = new TypeOrdreDuJour();
            typeOrdreDuJour.setIdTypeOrdreDuJour(daoUtil.getInt("mo.id_type_odj"));
            modeleOrdreDuJour.setTypeOrdreDuJour(typeOrdreDuJour);
        }
        if(daoUtil.getObject("mo.ods_id_fichier")!=null)
        {
            fichierPiedDocument = new FichierPhysique();
            fichierPiedDocument.setIdFichier(daoUtil.getInt("mo.ods_id_fichier"));
            modeleOrdreDuJour.setPiedDocument(fichierPiedDocument);
        }
        if(daoUtil.getObject("mo.id_formation_conseil")!=null)
        {
            formationConseil = new FormationConseil();
            formationConseil.setIdFormationConseil(daoUtil.getInt("mo.id_formation_conseil"));
            modeleOrdreDuJour.setFormationConseil(formationConseil);
        }
        modeleOrdreDuJour.setTitre(daoUtil.getString("mo.titre"));
        return modeleOrdreDuJour;
    }

    /**
     * Reads a row of a joined query. Header and footer files are created only when their columns
     * are set. Type and formation objects are always attached: they are left empty when the left
     * join found no row, and otherwise carry the id and label from the joined table.
     */
    private GModeleOrdreDuJour setModeleOrdreDuJourValuesWithDependencies(DAOUtil daoUtil)
    {
        FichierPhysique fichierEnTete = null;
        TypeOrdreDuJour typeOrdreDuJour = null;
        FichierPhysique fichierPiedDocument = null;
        FormationConseil formationConseil = null;
        GModeleOrdreDuJour modeleOrdreDuJour = newModeleOrdreDuJourInstance();
        modeleOrdreDuJour.setIdModele(daoUtil.getInt("mo.id_modele"));
        if(daoUtil.getObject("mo.id_fichier")!=null)
        {
            fichierEnTete = new FichierPhysique();
            fichierEnTete.setIdFichier(daoUtil.getInt("mo.id_fichier"));
            modeleOrdreDuJour.setEnteteDocument(fichierEnTete);
        }
        typeOrdreDuJour = new TypeOrdreDuJour();
        if(daoUtil.getObject("ty.id_type_odj")!=null)
        {
            typeOrdreDuJour.setIdTypeOrdreDuJour(daoUtil.getInt("ty.id_type_odj"));
             typeOrdreDuJour.setLibelle(daoUtil.getString("ty.libelle_type_odj"));
        }
        modeleOrdreDuJour.setTypeOrdreDuJour(typeOrdreDuJour);
        if(daoUtil.getObject("mo.ods_id_fichier")!=null)
        {
            fichierPiedDocument = new FichierPhysique();
            fichierPiedDocument.setIdFichier(daoUtil.getInt("mo.ods_id_fichier"));
            modeleOrdreDuJour.setPiedDocument(fichierPiedDocument);
        }
        formationConseil = new FormationConseil() ;
        if(daoUtil.getObject("fc.id_formation_conseil")!=null)
        {


            formationConseil.setIdFormationConseil(daoUtil.getInt("fc.id_formation_conseil"));
            formationConseil.setLibelle(daoUtil.getString("fc.libelle_formation_conseil"));
        }
        modeleOrdreDuJour.setFormationConseil(formationConseil);
        modeleOrdreDuJour.setTitre(daoUtil.getString("mo.titre"));
        return modeleOrdreDuJour;
    }
    /**
     * {@inheritDoc }
     */
    public GModeleOrdreDuJour load( int nKey, Plugin plugin )
    {
        GModeleOrdreDuJour modeleOrdreDuJour = null;
        StringBuilder sbSQL = new StringBuilder(SQL_QUERY_SELECT_BY_PK);
        buildSQLSelectPKSpec( sbSQL );
        sbSQL.append(SQL_QUERY_SELECT_FROM);
        sbSQL.append(SQL_QUERY_SELECT_WHERE_ID_MODELE);
        buildSQLFiltersSpec(sbSQL);
        DAOUtil daoUtil = new DAOUtil( sbSQL.toString( ), plugin );
        // Only index 1 is bound, so the subclass filters appended after the id condition must not
        // add placeholders.
        daoUtil.setInt( 1, nKey );
        daoUtil.executeQuery( );

        // Returns null when no row has this key.
        if ( daoUtil.next( ) )
        {
        	modeleOrdreDuJour = setModeleOrdreDuJourValues( daoUtil );
            setModeleOrdreDuJourValuesSpec( modeleOrdreDuJour, daoUtil );
        }
        daoUtil.free( );
        return modeleOrdreDuJour;
    }

  /**
   * {@inheritDoc }
   */
  public GModeleOrdreDuJour load(GOrdreDuJourFilter filter, Plugin plugin) {

    GModeleOrdreDuJour modeleOrdreDuJour = null;
    StringBuilder sbSQL = new StringBuilder(SQL_QUERY_SELECT);
    buildSQLSelectSpec(sbSQL);
    sbSQL.append(SQL_QUERY_SELECT_FROM);
    sbSQL.append(SQL_QUERY_JOIN_FORMATION_CONSEIL);
    sbSQL.append(SQL_QUERY_JOIN_TYPE_ODJ);
    buildSQLFromSpec(sbSQL);
    sbSQL.append(SQL_QUERY_WHERE);
    buildSQLFiltersSpec(sbSQL);
    // Criteria fragments are appended only when the filter contains them, and the binding below
    // tests the same conditions in the same order. With both criteria present, formation binds at
    // 1, type at 2, and subclass filters start at 3.
    sbSQL.append(filter.containsIdFormationConseilCriteria() ?SQL_FILTER_FORMATION_CONSEIL  : "");
    sbSQL.append(filter.containsIdTypeCriteria() ?SQL_FILTER_TYPE  : "");
    buildSQLFiltersSpec( filter, sbSQL );
    sbSQL.append(SQL_QUERY_ORDER_BY);
    buildSQLOrderBySpec(sbSQL);
    DAOUtil daoUtil = new DAOUtil(sbSQL.toString(), plugin);
    int nIndex = 1;
    if (filter.containsIdFormationConseilCriteria()) {
      daoUtil.setInt(nIndex, filter.getIdFormationConseil());
      nIndex++;
    }
    if (filter.containsIdTypeCriteria()) {
      daoUtil.setInt(nIndex, filter.getIdType());
      nIndex++;
    }
    setFiltersSpec(nIndex, filter, daoUtil);
    daoUtil.executeQuery();

    // Only the first row in formation-then-type order is mapped, and any further matches are
    // ignored. Returns null when nothing matches.
    if (daoUtil.next()) {
      modeleOrdreDuJour = setModeleOrdreDuJourValuesWithDependencies(daoUtil);
      setModeleOrdreDuJourValuesWithDependenciesSpec(modeleOrdreDuJour, daoUtil);

    }
    daoUtil.free();
    return modeleOrdreDuJour;
  }

  /**
   * Returns the current MAX(id_modele) plus one. For example, a highest stored id of 7 gives 8.
   */
  int newPrimaryKey(Plugin plugin) {
      DAOUtil daoUtil = new DAOUtil(SQL_QUERY_NEW_PK, plugin);
      int nKey;
      daoUtil.executeQuery();
      if (!daoUtil.next())
      {
          nKey = 1;
      }
      nKey = daoUtil.getInt(1) + 1;
      daoUtil.free();
      return nKey;
  }
  
}
