package com.valroren.hapax;

/**
 * Interface should be implemented by any class that fetches a template
 * instance. The interface specifies two methods that
 * users can call to fetch templates.
 * 
 */
public interface TemplateLoader
{
  /**
   * Returns an instance of {@link Template}.
   * 
   * @param filename
   *          The template's filename.
   * 
   * @return a new instance of {@link Template}
   * 
   * @throws TemplateException
   */
  public Template getTemplate(String filename)
      throws TemplateException;

  /**
   * Returns an instance of Template.
   * 
   * @param filename
   *          The template's filename.
   * 
   * @param template_directory
   *          Relative path to the template_directory in which the
   *          requested file can be found.
   * 
   * @return a new instance of {@link Template}
   * 
   * @throws TemplateException
   *           If the template instance can't be found or loaded.
   */
  public Template getTemplate(String filename, String template_directory)
      throws TemplateException;
}
