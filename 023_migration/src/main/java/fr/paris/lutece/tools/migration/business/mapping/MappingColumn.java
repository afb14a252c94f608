package fr.paris.lutece.tools.migration.business.mapping;

/**
 * A column of a mapped table: source column and target column, each "" when the mapping names
 * none
 */
public class MappingColumn extends Mapping
{
}
