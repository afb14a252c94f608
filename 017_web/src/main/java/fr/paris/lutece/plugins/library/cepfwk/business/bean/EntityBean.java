package fr.paris.lutece.plugins.library.cepfwk.business.bean;

/**
 * Objet métier sur lequel est basé un formulaire (marqueur)
 */
public interface EntityBean
{
}
